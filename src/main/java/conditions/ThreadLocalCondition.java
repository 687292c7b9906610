/*
 * Evaluates a Condition2 held in a static ThreadLocal, so every instance created on one thread
 * shares that thread's delegate. The constructor fills the slot on first use per thread. evaluate
 * reads the slot of whichever thread calls it and fills it first if it is still empty.
 */
package conditions;

import evaluation.Condition2;
import evaluation.DefaultCondition;

import java.io.Serializable;

/**
 * Condition that delegates to a per-thread instance, created on first use.
 * The loaded condition is used when available, the default one otherwise.
 */
public class ThreadLocalCondition implements Condition2, Serializable
{
    private static final long serialVersionUID = -2860353062105505938L;
    private final static ThreadLocal<Condition2> instance = new ThreadLocal<Condition2>();

    public ThreadLocalCondition()
    {
        if (instance.get() == null)
        {
            instance.set(createCondition());
        }
    }

    private Condition2 createCondition()
    {
        DefaultCondition condition = new DefaultCondition();

        // If the loader returns null, the DefaultCondition is used instead.
        Condition2 instance = new ConditionLoader().load();

        if (instance != null) {
            return instance;
        }
        else {
            return condition;
        }
    }

    @Override
    public boolean evaluate()
    {
        Condition2 condition = instance.get();
        if (condition == null)
        {
            condition = createCondition();
            instance.set(condition);
        }
        return condition.evaluate();
    }

}
