// Stand-in for the ad network's request object (ad services are not rebuilt here): it carries
// nothing, as the app sets no targeting.
package ads;

public class AdRequest {

    public static class Builder {
    }

    public AdRequest(Builder builder) {
    }
}
