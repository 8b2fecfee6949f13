@RestrictTo(RestrictTo.Scope.LIBRARY)
package com.airbnb.lottie.lite.utils;

import androidx.annotation.RestrictTo;
