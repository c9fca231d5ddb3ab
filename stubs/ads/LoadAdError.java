// Stand-in for the ad network's load error (ad services are not rebuilt here).
package ads;

public class LoadAdError {

    public final String message;

    public LoadAdError(String message) {
        this.message = message;
    }
}
