/* Stand-in for the application server's authentication settings bean. */
package RedCell.Config;

public class Authentication {
}
