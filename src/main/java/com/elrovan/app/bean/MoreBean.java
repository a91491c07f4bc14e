package com.elrovan.app.bean;

/**
 * A titled group of effects for the "more" lists: the same group the home list holds.
 */
public class MoreBean extends HomeBean.ImgEffectTypeVoBean {
}
