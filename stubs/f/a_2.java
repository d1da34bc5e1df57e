// Stand-in for Play Core's InstallStateUpdatedListener: a() gets each install status.
package f;

public interface a_2 {
    void a(int status);
}
