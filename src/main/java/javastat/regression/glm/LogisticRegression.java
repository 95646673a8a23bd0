/*
 * Supplies the binomial pieces for GLMTemplate's fit: logit link, logistic mean, variance mu(1 -
 * mu), and a deviance of -2 log of the fitted probability of the observed category. The
 * constructor codes the response as 0/1 before calling fit, which reads this.response.
 */
package javastat.regression.glm;

import java.util.Arrays;
import java.util.TreeSet;

/**
 * Logistic regression of a two-category response. The category that sorts last (e.g. "1" of
 * "0"/"1", "yes" of "no"/"yes") is coded 1, the other 0.
 */
public class LogisticRegression extends GLMTemplate {

  public LogisticRegression(String[] response, String[][] nominalCovariate, double[][] continuousCovariate) {
    TreeSet<String> categories = new TreeSet<String>(Arrays.asList(response));
    // A response with one category, or with three or more, is rejected before anything is fitted.
    if (categories.size() != 2) throw new IllegalArgumentException("The response must have two categories.");
    this.response = new double[response.length];
    for (int i = 0; i < response.length; i++) this.response[i] = response[i].equals(categories.last()) ? 1 : 0;
    fit(nominalCovariate, continuousCovariate);
  }

  public LogisticRegression(String[] response, String[][] nominalCovariate) {
    this(response, nominalCovariate, null);
  }

  public LogisticRegression(String[] response, double[][] continuousCovariate) {
    this(response, null, continuousCovariate);
  }

  protected double link(double mu) {
    return Math.log(mu / (1 - mu));
  }

  protected double mean(double eta) {
    return 1 / (1 + Math.exp(-eta));
  }

  protected double varianceFunction(double mu) {
    return mu * (1 - mu);
  }

  protected double unitDeviance(double y, double mu) {
    // Only y == 1 takes log(mu); any other coded value is treated as 0.
    return -2 * (y == 1 ? Math.log(mu) : Math.log(1 - mu));
  }

  protected double startValue(double y) {
    // Starting means lie strictly inside (0, 1), so the logit is finite: y = 0 gives 0.25 and y =
    // 1 gives 0.75.
    return (y + 0.5) / 2;
  }
}
