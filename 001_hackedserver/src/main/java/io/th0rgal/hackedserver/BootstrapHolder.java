package io.th0rgal.hackedserver;

/**
 * Holds the bootstrap that the linked calls of FieldAccessorImpl, PluginMessage and PluginMessageTask
 * look up. Its name is hidden, so it holds nothing and each lookup ends in NoSuchMethodError.
 */
final class BootstrapHolder {

    /**
     * No instances: the private constructor is the only member, so this is a type only.
     */
    private BootstrapHolder() {
    }
}
