package com.yandex.div.core.expression.variables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.yandex.div.core.expression.ExpressionResolver;
import com.yandex.div.core.view2.divs.BeaconFactory;
import com.yandex.div.core.view2.errors.ErrorCollector;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class VariableControllerFactoryTest {
  @Test
  public void getBuildsANewControllerFromTheProvidersValues() {
    ErrorCollector errors = new ErrorCollector();
    ExpressionResolver resolver = new ExpressionResolver();
    AtomicInteger calls = new AtomicInteger();
    VariableControllerFactory factory = VariableControllerFactory.create(() -> {
      calls.incrementAndGet();
      return errors;
    }, () -> resolver);

    VariableController first = factory.get();
    VariableController second = factory.get();

    assertSame(errors, first.getErrorCollector());
    assertSame(resolver, first.getExpressionResolver());
    assertNotSame(first, second);
    assertEquals(2, calls.get());
  }

  @Test
  public void beaconFactoryLeavesTheSenderUnrequested() {
    AtomicInteger senderCalls = new AtomicInteger();
    BeaconFactory factory = BeaconFactory.create(() -> {
      senderCalls.incrementAndGet();
      return null;
    }, () -> true, () -> false);

    factory.get();

    assertEquals(0, senderCalls.get());
  }
}
