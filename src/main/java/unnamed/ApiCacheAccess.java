package unnamed;

/**
 * Marker type for the second NotificationHandler constructor; no instance is ever made.
 */
public class ApiCacheAccess {
    private ApiCacheAccess() {
    }
}
