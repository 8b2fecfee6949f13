/*
 * Item-click listener for an alert's list that keeps the AlertParams and AlertController it was
 * built with and reads the controller's alertView on each click.
 */
package com.autonavi.widget.ui;

import android.view.View;
import android.widget.AdapterView;

public class AlertParamsItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertController.AlertParams params;
    public final AlertController alertController;

    public AlertParamsItemClickListener(AlertController.AlertParams alertParams, AlertController alertController) {
        this.params = alertParams;
        this.alertController = alertController;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlertView alertView = alertController.alertView;
        // Reaching this always throws a NullPointerException.
        throw null;
    }
}
