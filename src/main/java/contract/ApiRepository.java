package contract;

/**
 * Marker for every model a presenter builds; BaseRepository implements it.
 */
public interface ApiRepository {
}
