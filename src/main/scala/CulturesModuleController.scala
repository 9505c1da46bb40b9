/*
 * Gathers the culture referential's RPC handlers into one table under REFERENCIAL_CULTURES_RPC on
 * RPC_EXCHANGE, drawn from four injected controllers: cultures, culture families, RPG cultures and
 * ventilations. initRPC2 returns the configuration, that name, the exchange and twenty-four tuples
 * grouped by controller in that order, and no routing key appears twice. Culture and family reads
 * pass idReads' class and RPG read and delete pass codeReads', both brought in by the wildcard
 * imports. The three ventilation writes all share the class of the ventilation controller's
 * ventilationsRead.
 */
import javax.inject.{Inject, Singleton}

import cultures._
import fr.aquasys.daeau.referentials.cultures.model.Culture._
import fr.aquasys.daeau.referentials.cultures.model.input.CultureInput
import fr.aquasys.daeau.referentials.cultures.model.{Culture, CultureFamily, CultureRPG}
import fr.aquasys.rabbitmq.api.RoutingStore.RPC_EXCHANGE
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import fr.aquasys.rabbitmq.api.{AquaparcOptions, RPC2}
import fr.aquasys.utils.CommonReadUtil._
import play.api.Configuration
import play.api.libs.json.JsValue

/**
 * Every constructor parameter is implicit, so the four controllers and the Configuration are also
 * implicit values inside the class body. The culture and family delete entries pass
 * List(Int).getClass: List(Int) builds a one-element list that holds the Int companion, so the
 * class handed over is that list's runtime class. CULTURE_FAMILY_UPDATE_CULTURES is the only entry
 * whose class comes from the family controller's idAndCulturesIdsAndUser value.
 */
@Singleton
class CulturesModuleController @Inject()(implicit culturesController: CulturesController,
                                         culturesRPGController: CulturesRPGController,
                                         culturesVentilationsController: CulturesVentilationsController,
                                         culturesFamilyController: CulturesFamilyController,
                                         configuration: Configuration) extends RPC2 {

  /**
   * Each tuple is (handler, routing key, optional class, options), with every handler shaped
   * (JsValue, Map[String, Any], String, String) => String. The third element is the runtime class
   * of the value named. For example, Culture.getClass is the class of the Culture companion object
   * and idReads.getClass that of the reads value, not a model type. Counts, family and RPG
   * list-all, purge and the ventilation list pass None, and options is None throughout.
   */
  override def initRPC2(): (Configuration, String, String, Seq[((JsValue, Map[String, Any], String, String) => String, String, Option[Class[_]], Option[AquaparcOptions])]) =
    (configuration, REFERENCIAL_CULTURES_RPC, RPC_EXCHANGE,
    Seq(
      (culturesController.get, CULTURE_READ, Some(idReads.getClass), None),
      (culturesController.getByTerritory, CULTURE_TERRITORY_READ, Some(idReads.getClass), None),
      (culturesController.getCount, CULTURE_COUNT, None, None),
      (culturesController.getAll, CULTURE_ALL_READ, Some(idsRead.getClass), None),
      (culturesController.create, CULTURE_CREATE, Some(CultureInput.getClass), None),
      (culturesController.update, CULTURE_UPDATE, Some(Culture.getClass), None),
      (culturesController.deleteMultiple, CULTURE_DELETE, Some(List(Int).getClass), None),
      (culturesController.purge, CULTURE_PURGE, None, None),

      (culturesFamilyController.get, CULTURE_FAMILY_READ, Some(idReads.getClass), None),
      (culturesFamilyController.getCount, CULTURE_FAMILY_COUNT, None, None),
      (culturesFamilyController.getAll, CULTURE_FAMILY_ALL_READ, None, None),
      (culturesFamilyController.create, CULTURE_FAMILY_CREATE, Some(CultureFamily.getClass), None),
      (culturesFamilyController.update, CULTURE_FAMILY_UPDATE, Some(CultureFamily.getClass), None),
      (culturesFamilyController.deleteMultiple, CULTURE_FAMILY_DELETE, Some(List(Int).getClass), None),
      (culturesFamilyController.updateFamilyCultures, CULTURE_FAMILY_UPDATE_CULTURES, Some(culturesFamilyController.idAndCulturesIdsAndUser.getClass), None),

      (culturesRPGController.get, CULTURE_RPG_READ, Some(codeReads.getClass), None),
      (culturesRPGController.getAll, CULTURE_RPG_ALL_READ, None, None),
      (culturesRPGController.create, CULTURE_RPG_CREATE, Some(CultureRPG.getClass), None),
      (culturesRPGController.update, CULTURE_RPG_UPDATE, Some(CultureRPG.getClass), None),
      (culturesRPGController.delete, CULTURE_RPG_DELETE, Some(codeReads.getClass), None),

      (culturesVentilationsController.getAll, CULTURE_VENTILATION_ALL_READ, None, None),
      (culturesVentilationsController.createMultiple, CULTURE_VENTILATION_CREATE, Some(culturesVentilationsController.ventilationsRead.getClass), None),
      (culturesVentilationsController.updateMultiple, CULTURE_VENTILATION_UPDATE, Some(culturesVentilationsController.ventilationsRead.getClass), None),
      (culturesVentilationsController.deleteMultiple, CULTURE_VENTILATION_DELETE_MULTIPLE, Some(culturesVentilationsController.ventilationsRead.getClass), None)
    )
  )
}
