/*
 * Receives a tapped list-dialog row position and a handle for closing that dialog.
 */
package com.valdevia.android.alert.api;

public interface IListDialogItemClickListener {

    void onItemClick(IDismissCallback iDismissCallback, int position);
}
