package unnamed;

/**
 * The kinds of access PermissionUtils3 checks; PermissionUtils3.getPermissions maps each to the
 * Android permissions it needs.
 */
public enum PermissionType {
    notification,
    get_installed_apps
}
