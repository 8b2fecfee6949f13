// Stand-in for the face-verification SDK's NavigatePage (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.config;

public class NavigatePage {
    public boolean needRareCharUi;

    public NavigatePage() {
    }
    public boolean isNeedRareCharUi() {
        return needRareCharUi;
    }
}
