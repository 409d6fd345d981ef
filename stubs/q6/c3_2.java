// Stand-in for the ad SDK's internal empty loader (minified q6.c3_2) used when building a loader fails.
package q6;

public class c3_2 {
}
