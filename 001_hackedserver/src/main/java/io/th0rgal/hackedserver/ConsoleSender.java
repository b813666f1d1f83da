package io.th0rgal.hackedserver;

/**
 * Reached only through linked calls whose names are hidden (see PluginMessageTask), so a type only.
 */
final class ConsoleSender {

    private ConsoleSender() {
    }
}
