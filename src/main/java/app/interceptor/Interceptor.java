/*
 * A hook an instance's options carry for the services built on that instance.
 */
package app.interceptor;

public interface Interceptor {}
