/*
 * Supplies the Poisson pieces that GLMTemplate's IRLS fit calls: log link, exp mean, variance
 * equal to the mean, and the Poisson unit deviance. Every constructor ends in the four-argument
 * one, which turns exposure into the offset before fit runs, because irls adds the offset to each
 * linear predictor.
 */
package javastat.regression.glm;

/**
 * Poisson log-linear regression of counts, with log(exposure) as offset when an exposure is given.
 */
public class LogLinearRegression extends GLMTemplate {

  public LogLinearRegression(double[] response, double[] exposure, String[][] nominalCovariate, double[][] continuousCovariate) {
    this.response = response;
    // With no exposure the offset stays null, and fit then fills it with zeros.
    if (exposure != null) {
      offset = new double[exposure.length];
      for (int i = 0; i < exposure.length; i++) offset[i] = Math.log(exposure[i]);
    }
    fit(nominalCovariate, continuousCovariate);
  }

  public LogLinearRegression(double[] response, String[][] nominalCovariate, double[][] continuousCovariate) {
    this(response, null, nominalCovariate, continuousCovariate);
  }

  public LogLinearRegression(double[] response, double[] exposure, String[][] nominalCovariate) {
    this(response, exposure, nominalCovariate, null);
  }

  public LogLinearRegression(double[] response, String[][] nominalCovariate) {
    this(response, null, nominalCovariate, null);
  }

  public LogLinearRegression(double[] response, double[] exposure, double[][] continuousCovariate) {
    this(response, exposure, null, continuousCovariate);
  }

  public LogLinearRegression(double[] response, double[][] continuousCovariate) {
    this(response, null, null, continuousCovariate);
  }

  protected double link(double mu) {
    return Math.log(mu);
  }

  protected double mean(double eta) {
    return Math.exp(eta);
  }

  protected double varianceFunction(double mu) {
    return mu;
  }

  protected double unitDeviance(double y, double mu) {
    // A zero count contributes only 2 mu; for example, y = 0 and mu = 0.5 give 1.
    return 2 * ((y > 0 ? y * Math.log(y / mu) : 0) - (y - mu));
  }

  /**
   * The 0.1 keeps the starting log finite for zero counts, so y = 0 starts at mu = 0.1.
   */
  protected double startValue(double y) {
    return y + 0.1;
  }
}
