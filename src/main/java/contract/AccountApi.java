/*
 * Declares phone binding and SMS code calls, each taking a parameter map and reporting to its
 * observer.
 */
package contract;

import java.util.Map;

import app.http.BaseResultObserver;

public interface AccountApi extends ApiRepository {
    void bindPhone(BaseResultObserver<Object> observer, Map<String, Object> map);

    void sendSmsCode(BaseResultObserver<Object> observer, Map<String, Object> map);
}
