// Stand-in for the face-verification SDK's ToygerPortActivity, the face capture screen (its native engine is not to be had here): an empty activity.
package com.dtf.face.ui;

import android.app.Activity;

public class ToygerPortActivity extends Activity {
}
