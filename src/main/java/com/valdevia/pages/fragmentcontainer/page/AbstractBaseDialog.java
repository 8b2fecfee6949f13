/*
 * Abstract base for dialogs that adds nothing beyond the PageLifecycle contract.
 */
package com.valdevia.pages.fragmentcontainer.page;

import unnamed.PageLifecycle;

public abstract class AbstractBaseDialog implements PageLifecycle {
}
