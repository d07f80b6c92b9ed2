package br.com.garrivik.datacollectionMobile.socket;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import android.util.Log;

/**
 * Finds the address this device is reached at on the local network.
 */
public class ConfiguracaoNetwork {

	/**
	 * The first IPv4 address of the device that is not a loopback, or null when there is none.
	 */
	public String getLocalIpAddress() {
		try {
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress endereco : Collections.list(intf.getInetAddresses())) {
					// IPv6 addresses are skipped, and so are loopback ones.
					if (!endereco.isLoopbackAddress() && endereco instanceof Inet4Address) {
						return endereco.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			Log.e("DatacollectionMobile", "Falha ao obter o IP", e);
		}
		// The result is also null when the interfaces cannot be listed; the failure is only
		// logged.
		return null;
	}

	/**
	 * Same as getLocalIpAddress.
	 */
	public String getIP() {
		return getLocalIpAddress();
	}
}
