// Stand-in for the ad SDK's AdRequest: it carries nothing, since no ad service is asked.
package com.google.ads;

public class AdRequest {

}
