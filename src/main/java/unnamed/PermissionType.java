package unnamed;

/**
 * The kinds of access PermissionTypeChecker checks; PermissionTypeChecker.getPermissions maps each to the
 * Android permissions it needs.
 */
public enum PermissionType {
    notification,
    get_installed_apps
}
