package start;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;

import support.AppTest;

/** SPUtils keeps its SharedPreferences in a static map, so its values outlive Robolectric's reset. */
public abstract class FreshTest extends AppTest {
    @Before
    public void clearSpUtils() {
        SPUtils.getInstance().clear();
    }
}
