// Stand-in for the ad network's load error (ad services are not rebuilt here): the app reads
// nothing from it.
package ads;

public class LoadAdError {
}
