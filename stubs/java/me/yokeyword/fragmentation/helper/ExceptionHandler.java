// Stand-in for the Fragmentation library: receives exceptions from fragment transactions instead of crashing.
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {
    void onException(Exception e);
}
