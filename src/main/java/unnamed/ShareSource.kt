package unnamed

/**
 * Where a share request comes from: an AJX page (the share module) or an H5 page.
 */
enum class ShareSource {
    FROM_AJX,
    FROM_H5
}
