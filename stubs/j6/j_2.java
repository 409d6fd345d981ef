// Stand-in for the ad SDK's LoadAdError (minified j6.j_2). Never created: no load ever fails or succeeds.
package j6;

public class j_2 extends a_2 {
}
