// Stand-in for the ad SDK's AdError (minified j6.a_2); field b = the message.
package j6;

public class a_2 {
    public String b;
}
