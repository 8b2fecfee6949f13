// Stand-in for the face-verification SDK's ToygerFaceAttr (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.toyger.base.face;

public class ToygerFaceAttr extends com.dtf.toyger.base.algorithm.TGFaceAttr {
    public ToygerFaceAttr() {
    }
}
