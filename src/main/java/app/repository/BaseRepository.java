/*
 * Each repository instance creates its own ApiService proxy from RetrofitClient.getInstance() and
 * exposes it to subclasses as api.
 */
package app.repository;

import api.ApiService;
import contract.ApiRepository;
import app.http.RetrofitClient;

public class BaseRepository implements ApiRepository {

    public ApiService api;

    public BaseRepository() {
        api = RetrofitClient.getInstance().create(ApiService.class);
    }

}
