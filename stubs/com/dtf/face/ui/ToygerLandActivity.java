// Stand-in for the face-verification SDK's ToygerLandActivity, the face capture screen in landscape (its native engine is not to be had here): the portrait screen's page, held sideways by the manifest.
package com.dtf.face.ui;

public class ToygerLandActivity extends ToygerPortActivity {
}
