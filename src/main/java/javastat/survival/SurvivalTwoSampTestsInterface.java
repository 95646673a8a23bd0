package javastat.survival;

/**
 * Two-sample tests comparing survival curves.
 */
public interface SurvivalTwoSampTestsInterface {
}
