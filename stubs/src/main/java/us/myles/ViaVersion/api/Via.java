// Stand-in for ViaVersion's Via: hands out the API.
package us.myles.ViaVersion.api;

public final class Via {

    private static final ViaAPI API = new ViaAPI();

    private Via() {
    }

    public static ViaAPI getAPI() {
        return API;
    }
}
