package contract;

import java.util.Map;

import app.http.BaseResultObserver;

public interface AccountApi extends ApiRepository {
    void submitTask(BaseResultObserver<Object> observer, Map<String, Object> map);

    void fetchTask(BaseResultObserver<Object> observer, Map<String, Object> map);
}
