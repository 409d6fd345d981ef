// Stand-in for the ad SDK's AdRequest and AdRequest.Builder, under the names the settings banner uses.
package admob;

public class AdRequest {
    public static class Builder {
    }

    public AdRequest(Builder builder) {
    }
}
