// Stand-in for the game client: written from the plug-in's callers, not the client's code.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

import org.pf4j.ExtensionPoint;

// A plug-in is also the Guice module of its own injector, and the extension point that @Extension plug-ins fill
public abstract class Plugin implements Module, ExtensionPoint {
    @Override
    public void configure(Binder binder) {
    }

    public void startUp() throws Exception {
    }

    public void shutDown() throws Exception {
    }
}
