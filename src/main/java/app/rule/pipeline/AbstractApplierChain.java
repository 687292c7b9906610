/*
 * Runs an ordered list of appliers over one frame. Subclasses build the list once in
 * createAppliers, and applyAll hands the same frame to each applier in turn, so a later applier
 * sees what earlier ones changed.
 */
package app.rule.pipeline;

import java.util.List;

import audio.AudioFrame;
import numbers.spanish.LanguageRules;
import text.pattern.Applier;
import text.pattern.MilafenHolder;

/**
 * 抽象类，表示应用器链。
 *
 * @param <TMilafen> 语言规则对象的类型
 */
public abstract class AbstractApplierChain<TMilafen extends LanguageRules> extends MilafenHolder<TMilafen> {
    /**
     * 应用器列表。
     */
    public final List<Applier> appliers;

    /**
     * 构建 AbstractApplierChain 实例。
     *
     * @param context 原始上下文对象
     */
    public AbstractApplierChain(TMilafen context) {
        super(context);
        // createAppliers runs from this constructor before any subclass field initializer, so
        // implementations must not rely on fields that the subclass itself declares.
        this.appliers = createAppliers();
    }

    /**
     * 创建应用器列表。
     *
     * @return 应用器列表
     */
    public abstract List<Applier> createAppliers();

    /**
     * 将输入数据应用于所有应用器，并返回处理后的输出帧。
     *
     * @param frame 输入帧数据
     * @return 处理后的输出帧数据
     */
    public AudioFrame applyAll(AudioFrame frame) {
        for (Applier applier : appliers) {
            applier.apply(frame);
        }
        // The frame that comes back is the same instance that was passed in.
        return frame;
    }
}
