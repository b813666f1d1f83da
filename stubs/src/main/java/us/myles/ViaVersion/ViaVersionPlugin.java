// Stand-in for the ViaVersion plug-in's main class: it is here so that a presence check finds it.
package us.myles.ViaVersion;

public class ViaVersionPlugin {
}
