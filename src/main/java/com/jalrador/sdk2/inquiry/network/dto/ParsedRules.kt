package com.jalrador.sdk2.inquiry.network.dto

/**
 * Represents parsed rules, either primitive or complex.
 */
sealed class ParsedRules {
  /**
   * Represents a primitive rule holding a single value.
   */
  data class PrimitiveRule(
    val value: Any,
  ) : ParsedRules()

  /**
   * Represents complex rules, which consist only of an expression map.
   */
  data class ComplexRules(
    val expression: Map<String, Any>,
  ) : ParsedRules()
}
