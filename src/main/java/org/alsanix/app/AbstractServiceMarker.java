/*
 * Abstract view-model-scope component that also exposes the entry point Hilt's view-model factory
 * uses to find view-model factories.
 */
package org.alsanix.app;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AbstractServiceMarker implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {}
