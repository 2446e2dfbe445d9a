package unnamed;

import java.util.Date;

public interface Cookie {
	/**
	 * Returns the name of this Cookie
	 * 
	 * @return name of Cookie
	 */
	public String getName();

	/**
	 * Returns the value of this Cookie
	 * 
	 * @return value of Cookie
	 */
	public String getValue();

	/**
	 * Returns true if this Cookie is to be secured
	 * 
	 * @return true if Cookie is to be secured
	 */
	public boolean isSecure();


	/**
	 * Returns true if this Cookie has expired
	 *
	 * @param date compared to expirydate
	 * @return true if Cookie has expired
	 */
	boolean isExpired(Date date);

	/**
	 * Returns the expiry date of this Cookie
	 * 
	 * @return expiry date
	 */
	public Date getExpiryDate();

	/**
	 * Returns the path for this Cookie
	 * 
	 * @return the path for this Cookie
	 */
	public String getPath();

	/**
	 * Returns the domain for this Cookie
	 * 
	 * @return the domain for this Cookie
	 */
	public String getDomain();

	/**
	 * Version of the cookie format this cookie follows; the interface places no bound on the
	 * value.
	 */
	public int getVersion();

	/**
	 * Ports the cookie is limited to; implementations decide whether null or an empty array means
	 * any port.
	 */
	public int[] getPorts();

}
