/*
 * Hilt builder contract for one service's component: pass the service to service(), then call
 * build() to get the ServiceInjectorBase.
 */
package unnamed;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/** Builds the component of one service. */
public interface ServiceComponentBuilderBase extends ServiceComponentBuilder {
    @Override
    ServiceComponentBuilderBase service(Service service);

    @Override
    ServiceInjectorBase build();
}
