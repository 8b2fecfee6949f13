// Stand-in for the face-verification SDK's solution settings of a protocol (its service is not to be had here): only the members the project calls.
package com.dtf.face.config;

public class SolutionConfig {
    public NavigatePage navi;
    public SolutionConfig() {
    }
}
