// Stand-in for the ad SDK's internal client that builds native-ad loaders (minified q6.n_2). Holds nothing.
package q6;

public class n_2 {
}
