package org.alsanix.app.emotion;

import android.content.Context;

import com.annimon.stream.IntPair;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.util.EmojiResolver;
import org.alsanix.app.content.ContentManager;
import org.alsanix.app.content.ContentManagerHolder;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtapi.model.content.EmotionGroup;

public class EmotionPresenterImpl extends BasePresenter<EmotionView> implements EmotionPresenter {

	private EmojiResolver helper;
	private ContentManager contentManager;
	private List<EmotionGroup> groups;
	private List<Emotion> selectedEmotions;
	private List<Emotion> previousEmotions;

	public EmotionPresenterImpl(Context context) {
		super(context, null);
		groups = new ArrayList<>();
		previousEmotions = new ArrayList<>();

		helper = EmojiResolver.create(context);
		contentManager = ContentManagerHolder.contentManager;
	}

	/**
	 * Toggles the emotion. Returns false only when adding would go past MAX; the emotion and the
	 * list are then left unchanged. selectedEmotions must already be set by setPreviousSelections
	 * or loadContent.
	 */
	private Boolean execSelect(Emotion emotion) {
		boolean selected = !emotion.isSelected();

		//tenta selecionar a emocao
		if (selected) {

			//caso ja tenha atingido o maximo permitido
			if (selectedEmotions.size() == MAX) {

				//mostra erro caso view ainda exista
				if (isViewAttached()) {
					getView().showError();
				}

				//nao atualiza o item
				return false;
			}

			//atualiza lista de selecionadas
			selectedEmotions.add(emotion);
		} else {
			selectedEmotions.remove(emotion);
		}

		//atualiza a emoçao
		emotion.setSelected(selected);

		return true;
	}

	/**
	 * The index refers to groups as ordered by position after loading; an index outside that range
	 * makes get throw.
	 */
	private List<Emotion> getListByCategoryExecution(int index) {
		return groups.get(index).getEmotions();
	}

	/**
	 * Runs on defaultScheduler. Sorts each group's emotions by name, marks emotions whose code
	 * matches a previous selection, then orders groups by position. Returns the index of the first
	 * group holding a selected emotion, or -1.
	 */
	private Integer initExecution() {
		//limpa a lista de grupos
		groups.clear();
		groups.addAll(contentManager.getEmotionGroupsList());

		//recupera a lista de emoçoes selecionadas ordenadas
		selectedEmotions = Stream
			.of(groups)
			.map(emotionGroup -> {

				//ordena as emociones do grupo
				List<Emotion> emotions = Stream
					.of(emotionGroup.getEmotions())
					.sorted((e1, e2) -> e1.getName().compareTo(e2.getName()))
					.toList();

				//atualiza os emotions
				emotionGroup.setEmotions(emotions);
				return emotions;
			})
			.flatMap(Stream::of)
			.filter(emotion -> Stream
				.of(previousEmotions)
				.anyMatch(item -> {

					//seleciona caso tenha ja selecionada
					boolean selected = item.getCode().equals(emotion.getCode());
					emotion.setSelected(selected);
					return selected;
				}))
			.toList();

		//ordena a lista de grupos por position e atualiza
		groups = Stream
			.of(groups)
			.sortBy(EmotionGroup::getPosition)
			.toList();

		//olha na collection qual o primeiro index com emoçao selecionada
		Optional<IntPair<EmotionGroup>> selectedInGroup = Stream
			.of(groups)
			.findIndexed((integer, emotionGroup) -> Stream
				.of(emotionGroup.getEmotions())
				.anyMatch(Emotion::isSelected));

		//retorna o index em que foi achado
		return selectedInGroup.isPresent() ? selectedInGroup.get().getFirst() : -1;
	}

	private void updateDoneButtonVisibility() {

		//mostra/esconde os botoes a partir de ha selecionados ou nao
		if (isViewAttached()) {
			if (selectedEmotions.size() > 0) {
				getView().showDoneButton();
			} else {
				getView().hideDoneButton();
			}
		}
	}

	//atualiza as emocoes selecionadas na toolbar
	private void updateSelectedEmotions() {

		//seta um array de icones pronto
		int[] icons = {R.drawable.img_toolbar_emotion_placeholder, R.drawable.img_toolbar_emotion_placeholder, R.drawable.img_toolbar_emotion_placeholder, R.drawable.img_toolbar_emotion_placeholder, R.drawable.img_toolbar_emotion_placeholder};

		//caso tenha alguma selecionada
		int selectedSize = selectedEmotions.size();
		if (selectedSize > 0) {
			//percorre a lista de selecionadas
			for (int i = 0; i < selectedSize; i++) {
				Emotion emotion = selectedEmotions.get(i);
				//atualiza o icone
				icons[i] = helper.getEmojiResId(emotion.getCode());
			}
		}

		//envia os icones para serem editados
		if (isViewAttached()) {
			getView().updateToolbar(icons[0], icons[1], icons[2], icons[3], icons[4], selectedSize > 0);
		}
	}

	@Override
	public void getListByCategory(int index) {

		//manda exucutar o get by category
		//atualiza a view
		//esconde os botoes caso tenha mudado
		addDisposable(Single.fromCallable(() -> getListByCategoryExecution(index))
			.subscribeOn(defaultScheduler)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(emotions -> {
				if (isViewAttached()) {
					getView().updateContent(emotions);
				}

				updateDoneButtonVisibility();
			}, AppHelper::reportError));
	}

	@Override
	public List<Emotion> getSelectedEmotions() {
		return selectedEmotions;
	}

	@Override
	public void loadContent() {

		//inicia o carregamento
		//para todas as selecoes e atualiza lista de grupos
		addDisposable(Single.fromCallable(this::initExecution)
			.subscribeOn(defaultScheduler)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(indexCategory -> {
				//atualiza os icones
				updateSelectedEmotions();
				//finaliza o loading e atualiza as views
				if (isViewAttached()) {
					getView().loadFinished(indexCategory);
				}
			}, AppHelper::reportError));
	}

	@Override
	public void select(Emotion emotion) {
		//pede para selecionar a emocao
		//se ela foi alterada, atualiza os botoes e listas
		addDisposable(Single.fromCallable(() -> execSelect(emotion))
			.subscribeOn(defaultScheduler)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(selected -> {
				// When the toggle was refused, execSelect has already shown the error, so nothing
				// is refreshed.
				if (selected && isViewAttached()) {

					//atualiza todas as listas
					getView().refreshContent();

					updateSelectedEmotions();
					updateDoneButtonVisibility();
				}
			}, AppHelper::reportError));
	}

	@Override
	public void setPreviousSelections(List<Emotion> previousSelections) {
		//atualiza as listas
		selectedEmotions = new ArrayList<>();
		if (previousSelections != null) {
			previousEmotions = previousSelections;
		}
	}
}
