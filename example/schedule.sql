-- A small schedule: two venues, two events with artists, an artist alone, shows over two days.
INSERT INTO Venues (_id, title, subtitle, gps_latitude, gps_longitude, sort_order) VALUES
  (1, 'Main Hall', 'Boulevard 1', 48.8822, 2.3400, 1),
  (2, 'The Club', 'Side street', NULL, NULL, 2);
INSERT INTO Tags (_id, object_type, title) VALUES
  (1, 1, 'Concert'), (2, 1, 'Talk'), (6, 1, 'DJ set'), (3, 2, 'Headliner'), (7, 0, 'Conference');
INSERT INTO Events (_id, title, subtitle, description, link1, link2, link3, generic6, tags) VALUES
  (10, 'Opening Night', 'Three bands', 'The first night. <a href="https://festival.example.org/night">More</a>',
   'https://www.deezer.com/fr/playlist/908', 'festival.example.org', '+33 1 23 45 67 89', 'VIP', '1'),
  (11, 'Music Business Talk', 'A panel', 'Where the music''s business goes.', NULL, NULL, NULL, 'null', '7');
INSERT INTO Artists (_id, title, subtitle, description, country, style, link1, link2, tags, sort_order) VALUES
  (20, 'Alpha', 'Alpha band', 'Rock from the north.', 'FR', 'Rock', 'https://open.spotify.com/artist/1', 'alpha.example.org', '5', NULL),
  (21, 'The Beta', NULL, 'Beta plays jazz.', 'UK', 'Jazz', NULL, NULL, '3', NULL),
  (22, 'Gamma', NULL, 'Gamma alone.', NULL, 'Electro', NULL, NULL, NULL, NULL);
INSERT INTO Shows (_id, object_id, object_type, venue_id, ref_date, date_start, time_start, date_end, time_end, link_ticket, tags) VALUES
  (100, 10, 0, 1, '2019-10-16', '2019-10-16', '20:00', '2019-10-17', '01:00', 'tickets.example.org/night', '1'),
  (101, 22, 2, 2, '2019-10-16', '2019-10-16', '18:00', '2019-10-16', '19:00', NULL, '6'),
  (102, 11, 0, 2, '2019-10-17', '2019-10-17', '14:00', '2019-10-17', '16:00', NULL, '2');
INSERT INTO ShowsTags (object_id, tag_id) VALUES (100, 1), (101, 6), (102, 2);
INSERT INTO Performances (_id, show_id, artist_id, date_start, time_start, date_end, time_end) VALUES
  (1, 100, 20, '2019-10-16', '20:00', '2019-10-16', '21:00'),
  (2, 100, 21, '2019-10-16', '22:00', '2019-10-16', '23:00'),
  (3, 102, 21, '2019-10-17', '14:00', '2019-10-17', '16:00'),
  (4, 100, 20, '2019-10-16', '23:30', '2019-10-17', '00:30');
INSERT INTO AppConfiguration (config_key, value) VALUES
  ('general_date_start', '2019-10-16'), ('general_date_end', '2019-10-19');
INSERT INTO Texts (_id, type, value) VALUES
  (669, 0, 'Loading'), (51301, 0, 'All'), (51536, 0, 'Line-up'), (51539, 0, 'Events'),
  (66802, 0, 'Speakers'), (66803, 0, '7'), (99540, 0, '3'), (99541, 0, 'Concerts'), (99542, 0, ''),
  (99543, 0, 'Talks'), (120100, 0, 'Privacy policy'), (99544, 0, ''), (99546, 0, ''), (100020, 0, 'Talk,Concert'),
  (105, 4, '<h1>Privacy</h1><p>The app keeps your favourites on this device.</p>');
