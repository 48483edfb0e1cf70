/*
 * Creates a component from a container according to the componentType fixed at construction. Type
 * 0 builds a HeartbeatController from container lookups. Every other type is passed, together with
 * the stored key, to RemoteConfigRegistrar.
 */
package app.heartbeat;

import android.content.Context;

import androidx.appcompat.widget.l4;

import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import components.InstanceFactory;
import components.ServiceKey;

import java.util.concurrent.Executor;

import platform.AppInfo;

import useragent.UserAgentPublisher;

public final class ComponentFactory implements InstanceFactory {
    public final int componentType;
    public final ServiceKey registrar;

    public ComponentFactory(ServiceKey registrar, int componentType) {
        this.componentType = componentType;
        this.registrar = registrar;
    }

    @Override
    public final Object create(l4 container) {
        int type = this.componentType;
        ServiceKey key = this.registrar;
        switch (type) {
            case 0:
                // The stored ServiceKey is the lookup used for the Executor, so each factory's key
                // decides which executor the controller's tasks run on.
                return new HeartbeatController((Context) container.b(Context.class), ((AppInfo) container.b(AppInfo.class)).getPersistenceKey(), container.i(MultiPurposeHelper.class), container.d(UserAgentPublisher.class), (Executor) container.c(key));
            default:
                return RemoteConfigRegistrar.a(key, container);
        }
    }
}
