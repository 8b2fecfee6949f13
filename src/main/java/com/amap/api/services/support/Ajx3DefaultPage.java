/*
 * A final subclass of Ajx3Page that adds no members or behavior of its own.
 */
package com.amap.api.services.support;

import com.valdevia.ajx3.Ajx3Page;

public final class Ajx3DefaultPage extends Ajx3Page {
}
