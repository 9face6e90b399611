// Stand-in for the VPN SDK's transport configuration.
package com.anchorfree.sdk;

public abstract class TransportConfig {
}
