// Stand-in for the ad SDK's LoadAdError (minified j6.j_2). Made by a7.a_2's load, which fails with no fill.
package j6;

public class j_2 extends a_2 {
}
